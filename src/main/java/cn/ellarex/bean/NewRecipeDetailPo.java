/*
 * Recipe detail that adds ingredient and step lists to the base recipe fields.
 */
package cn.ellarex.bean;

import cn.ellarex.model.SpecialRecipePo;

import java.util.List;

public class NewRecipeDetailPo extends SpecialRecipePo {
    private List<Material> materials;
    private List<Step> steps;

    public List<Material> getMaterials() {
        return materials;
    }

    public List<Step> getSteps() {
        return steps;
    }

    /**
     * One ingredient, with its name and its dosage as text.
     */
    public static class Material {
        private String name;
        private String dosage;

        public String getName() {
            return name;
        }

        public String getDosage() {
            return dosage;
        }
    }

    /**
     * One cooking step, with its text and an image id.
     */
    public static class Step {
        private String details;
        private String imageid;

        public String getDetails() {
            return details;
        }

        public String getImageid() {
            return imageid;
        }
    }
}

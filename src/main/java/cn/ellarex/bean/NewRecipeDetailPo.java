package cn.ellarex.bean;

import java.util.List;

public class NewRecipeDetailPo {
    private String id;
    private String name;
    private String imageid;
    private String description;
    private List<Material> materials;
    private List<Step> steps;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageid() {
        return imageid;
    }

    public String getDescription() {
        return description;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public List<Step> getSteps() {
        return steps;
    }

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

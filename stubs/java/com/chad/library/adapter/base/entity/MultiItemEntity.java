// Stand-in for the BRVAH v2 adapter library: a row that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

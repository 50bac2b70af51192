/*
 * One level-1 category with its level-2 children. It has getters only and is Serializable, so it
 * can be passed in fragment arguments together with its nested children.
 */
package com.sybevio.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A level-1 category, with its image (may be empty) and its level-2 children.
 */
public class CategoryLevel1 implements Serializable {
    private String id;
    private String name;
    private String image;
    /**
     * May be null; CategoryLevel2Fragment treats null as no children.
     */
    private List<SubCategory> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<SubCategory> getChildren() {
        return children;
    }

    /** A level-2 category. */
    public static class SubCategory implements Serializable {
        private String id;
        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}

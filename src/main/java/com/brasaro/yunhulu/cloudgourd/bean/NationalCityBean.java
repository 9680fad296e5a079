/*
 * Lists provinces, each DataBean carrying its id, name and a ChildBeanX list of cities. Both
 * levels keep a selected flag with a setter, the only writable state here, so a picker can mark
 * choices on the same objects it received; the flag starts false unless set or supplied.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Provinces with their cities, for the invite code application.
 */
public class NationalCityBean {
    private boolean succ;
    private String resCode;
    private String msg;
    private List<DataBean> data;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private List<ChildBeanX> child;
        /**
         * Defaults to false; setSelected changes it in place, so every holder of this object sees
         * the new value.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public static class ChildBeanX {
            private String id;
            private String name;
            private boolean selected;

            /**
             * Declaring the three-argument constructor removes Java's implicit no-argument one, so
             * this keeps one available for code that creates empty instances.
             */
            public ChildBeanX() {
            }

            /**
             * Builds a city entry by hand; passing true for selected makes it start already marked
             * without a later setSelected call.
             */
            public ChildBeanX(String id, String name, boolean selected) {
                this.id = id;
                this.name = name;
                this.selected = selected;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

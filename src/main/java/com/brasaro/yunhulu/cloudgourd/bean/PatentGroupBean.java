/*
 * Holds a parsed response made of a success flag, a result code, a message and a nested DataBean
 * of 28 int values whose JSON keys are the number strings 334 through 361. Gson fills the fields
 * by reflection, and @SerializedName maps each numeric key, which cannot be a Java identifier, to
 * a fieldNNN name. Every method is a plain getter or setter with no checks, so the objects hold
 * exactly what was parsed or assigned.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import com.google.gson.annotations.SerializedName;
import com.brasaro.yunhulu.framework.modle.BaseBean;

/**
 * Nothing links succ to the other fields: data may be null while succ is true, and msg may hold
 * text when succ is false, so a reader has to test each value it uses.
 */
public class PatentGroupBean extends BaseBean {
    private boolean succ;
    /**
     * Declared as Object, so it keeps whatever type was parsed or set; Gson turns a JSON number
     * into a Double here, so a 200 in the response reads back as 200.0 and casting it to Integer
     * throws ClassCastException.
     */
    private Object resCode;
    private String msg;
    /**
     * Stays null when the response has no data object, since nothing here creates a default
     * DataBean.
     */
    private DataBean data;

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public Object getResCode() {
        return resCode;
    }

    public void setResCode(Object resCode) {
        this.resCode = resCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds 28 int fields, one for each key from 334 to 361. A key missing from the JSON leaves
     * its field at 0, so a 0 read back cannot tell an absent key from an explicit zero.
     */
    public static class DataBean extends BaseBean{
        /**
         * The annotation string, not the field name, is the wire key: renaming field334 changes
         * nothing in parsing, but editing "334" breaks the mapping. The declaration order
         * interleaves the two runs of numbers and has no effect on parsing.
         */
        @SerializedName("334")
        private int field334;
        @SerializedName("353")
        private int field353;
        @SerializedName("335")
        private int field335;
        @SerializedName("354")
        private int field354;
        @SerializedName("336")
        private int field336;
        @SerializedName("355")
        private int field355;
        @SerializedName("337")
        private int field337;
        @SerializedName("356")
        private int field356;
        @SerializedName("338")
        private int field338;
        @SerializedName("357")
        private int field357;
        @SerializedName("339")
        private int field339;
        @SerializedName("358")
        private int field358;
        @SerializedName("340")
        private int field340;
        @SerializedName("359")
        private int field359;
        @SerializedName("341")
        private int field341;
        @SerializedName("360")
        private int field360;
        @SerializedName("342")
        private int field342;
        @SerializedName("361")
        private int field361;
        @SerializedName("343")
        private int field343;
        @SerializedName("344")
        private int field344;
        @SerializedName("345")
        private int field345;
        @SerializedName("346")
        private int field346;
        @SerializedName("347")
        private int field347;
        @SerializedName("348")
        private int field348;
        @SerializedName("349")
        private int field349;
        @SerializedName("350")
        private int field350;
        @SerializedName("351")
        private int field351;
        @SerializedName("352")
        private int field352;

        /**
         * Accessors are named get_$NNN and set_$NNN after the key number, and each one reads or
         * writes the field with that same number; for example, set_$350(7) followed by get_$350()
         * returns 7. Gson binds to the fields directly, so renaming these methods does not change
         * parsing.
         */
        public int get_$350() {
            return field350;
        }

        public void set_$350(int field350) {
            this.field350 = field350;
        }

        public int get_$351() {
            return field351;
        }

        public void set_$351(int field351) {
            this.field351 = field351;
        }

        public int get_$352() {
            return field352;
        }

        public void set_$352(int field352) {
            this.field352 = field352;
        }

        public int get_$353() {
            return field353;
        }

        public void set_$353(int field353) {
            this.field353 = field353;
        }

        public int get_$354() {
            return field354;
        }

        public void set_$354(int field354) {
            this.field354 = field354;
        }

        public int get_$355() {
            return field355;
        }

        public void set_$355(int field355) {
            this.field355 = field355;
        }

        public int get_$356() {
            return field356;
        }

        public void set_$356(int field356) {
            this.field356 = field356;
        }

        /**
         * The pairs are not in numeric order: the 334 pair sits here between 356 and 357, and 360
         * and 361 come before 340, so find an accessor by name rather than by position.
         */
        public int get_$334() {
            return field334;
        }

        public void set_$334(int field334) {
            this.field334 = field334;
        }

        public int get_$357() {
            return field357;
        }

        public void set_$357(int field357) {
            this.field357 = field357;
        }

        public int get_$335() {
            return field335;
        }

        public void set_$335(int field335) {
            this.field335 = field335;
        }

        public int get_$358() {
            return field358;
        }

        public void set_$358(int field358) {
            this.field358 = field358;
        }

        public int get_$336() {
            return field336;
        }

        public void set_$336(int field336) {
            this.field336 = field336;
        }

        public int get_$359() {
            return field359;
        }

        public void set_$359(int field359) {
            this.field359 = field359;
        }

        public int get_$337() {
            return field337;
        }

        public void set_$337(int field337) {
            this.field337 = field337;
        }

        public int get_$338() {
            return field338;
        }

        public void set_$338(int field338) {
            this.field338 = field338;
        }

        public int get_$339() {
            return field339;
        }

        public void set_$339(int field339) {
            this.field339 = field339;
        }

        public int get_$360() {
            return field360;
        }

        public void set_$360(int field360) {
            this.field360 = field360;
        }

        public int get_$361() {
            return field361;
        }

        public void set_$361(int field361) {
            this.field361 = field361;
        }

        public int get_$340() {
            return field340;
        }

        public void set_$340(int field340) {
            this.field340 = field340;
        }

        public int get_$341() {
            return field341;
        }

        public void set_$341(int field341) {
            this.field341 = field341;
        }

        public int get_$342() {
            return field342;
        }

        public void set_$342(int field342) {
            this.field342 = field342;
        }

        public int get_$343() {
            return field343;
        }

        public void set_$343(int field343) {
            this.field343 = field343;
        }

        public int get_$344() {
            return field344;
        }

        public void set_$344(int field344) {
            this.field344 = field344;
        }

        public int get_$345() {
            return field345;
        }

        public void set_$345(int field345) {
            this.field345 = field345;
        }

        public int get_$346() {
            return field346;
        }

        public void set_$346(int field346) {
            this.field346 = field346;
        }

        public int get_$347() {
            return field347;
        }

        public void set_$347(int field347) {
            this.field347 = field347;
        }

        public int get_$348() {
            return field348;
        }

        public void set_$348(int field348) {
            this.field348 = field348;
        }

        /**
         * Last of the 28 pairs; like the rest it has no range check, so a negative or very large
         * value passes through unchanged.
         */
        public int get_$349() {
            return field349;
        }

        public void set_$349(int field349) {
            this.field349 = field349;
        }
    }
}

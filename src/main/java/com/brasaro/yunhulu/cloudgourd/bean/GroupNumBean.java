/*
 * Wraps the trademark-mall reply that counts hits per trademark class. data holds one DataBean
 * with 45 int fields, one per class from 01 to 45. Gson fills these fields, and each has one
 * getter. The outer object does nothing but unwrap data.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the trademark-mall class count call.
 */
public class GroupNumBean {
    /**
     * Has no initializer and no setter, so it stays null unless the parsed reply carries a data
     * object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Hits per trademark class: _$01 to _$45 hold the counts of classes 01 to 45. The keys
     * are read as "_$01" or as the bare class number "01". SearchTradeMarkBean's GroupInfoBean
     * extends it.
     */
    public static class DataBean {
        /**
         * A Java name cannot begin with a digit, so the field takes the _$ prefix. value names the
         * key Gson writes, and alternate lets it also read the bare key, so both {"_$01":3} and
         * {"01":3} set this field to 3. If one object carries both keys, the value that comes last
         * wins.
         */
        @SerializedName(value = "_$01", alternate = {"01"})
        private int _$01;
        /**
         * Each pair repeats the class number in three places: field name, value and alternate. A
         * slip such as "21" under _$12 would put class 21 counts into the class 12 field. Two
         * fields sharing a name or alternate make Gson reject the class outright.
         */
        @SerializedName(value = "_$02", alternate = {"02"})
        private int _$02;
        @SerializedName(value = "_$03", alternate = {"03"})
        private int _$03;
        @SerializedName(value = "_$04", alternate = {"04"})
        private int _$04;
        @SerializedName(value = "_$05", alternate = {"05"})
        private int _$05;
        @SerializedName(value = "_$06", alternate = {"06"})
        private int _$06;
        @SerializedName(value = "_$07", alternate = {"07"})
        private int _$07;
        @SerializedName(value = "_$08", alternate = {"08"})
        private int _$08;
        @SerializedName(value = "_$09", alternate = {"09"})
        private int _$09;
        /**
         * A class absent from the reply is left at the int default 0, so 0 cannot tell an empty
         * class from a missing key.
         */
        @SerializedName(value = "_$10", alternate = {"10"})
        private int _$10;
        @SerializedName(value = "_$11", alternate = {"11"})
        private int _$11;
        @SerializedName(value = "_$12", alternate = {"12"})
        private int _$12;
        @SerializedName(value = "_$13", alternate = {"13"})
        private int _$13;
        @SerializedName(value = "_$14", alternate = {"14"})
        private int _$14;
        @SerializedName(value = "_$15", alternate = {"15"})
        private int _$15;
        @SerializedName(value = "_$16", alternate = {"16"})
        private int _$16;
        @SerializedName(value = "_$17", alternate = {"17"})
        private int _$17;
        @SerializedName(value = "_$18", alternate = {"18"})
        private int _$18;
        @SerializedName(value = "_$19", alternate = {"19"})
        private int _$19;
        /**
         * A count beyond int range, such as 3000000000, is not clipped; Gson fails the parse of
         * the whole reply instead.
         */
        @SerializedName(value = "_$20", alternate = {"20"})
        private int _$20;
        @SerializedName(value = "_$21", alternate = {"21"})
        private int _$21;
        @SerializedName(value = "_$22", alternate = {"22"})
        private int _$22;
        @SerializedName(value = "_$23", alternate = {"23"})
        private int _$23;
        @SerializedName(value = "_$24", alternate = {"24"})
        private int _$24;
        @SerializedName(value = "_$25", alternate = {"25"})
        private int _$25;
        @SerializedName(value = "_$26", alternate = {"26"})
        private int _$26;
        @SerializedName(value = "_$27", alternate = {"27"})
        private int _$27;
        @SerializedName(value = "_$28", alternate = {"28"})
        private int _$28;
        @SerializedName(value = "_$29", alternate = {"29"})
        private int _$29;
        @SerializedName(value = "_$30", alternate = {"30"})
        private int _$30;
        @SerializedName(value = "_$31", alternate = {"31"})
        private int _$31;
        @SerializedName(value = "_$32", alternate = {"32"})
        private int _$32;
        @SerializedName(value = "_$33", alternate = {"33"})
        private int _$33;
        @SerializedName(value = "_$34", alternate = {"34"})
        private int _$34;
        @SerializedName(value = "_$35", alternate = {"35"})
        private int _$35;
        @SerializedName(value = "_$36", alternate = {"36"})
        private int _$36;
        @SerializedName(value = "_$37", alternate = {"37"})
        private int _$37;
        @SerializedName(value = "_$38", alternate = {"38"})
        private int _$38;
        @SerializedName(value = "_$39", alternate = {"39"})
        private int _$39;
        @SerializedName(value = "_$40", alternate = {"40"})
        private int _$40;
        @SerializedName(value = "_$41", alternate = {"41"})
        private int _$41;
        @SerializedName(value = "_$42", alternate = {"42"})
        private int _$42;
        @SerializedName(value = "_$43", alternate = {"43"})
        private int _$43;
        @SerializedName(value = "_$44", alternate = {"44"})
        private int _$44;
        /**
         * Last of the 45 classes. There is no field for a class 46, so Gson skips such a key in
         * the reply.
         */
        @SerializedName(value = "_$45", alternate = {"45"})
        private int _$45;

        /**
         * Fields are private, so subclasses reach the counts only through these getters. There is
         * no lookup by number, so code that picks a class from a code such as "07" must map it to
         * get_$07 itself.
         */
        public int get_$01() {
            return _$01;
        }

        public int get_$02() {
            return _$02;
        }

        public int get_$03() {
            return _$03;
        }

        public int get_$04() {
            return _$04;
        }

        public int get_$05() {
            return _$05;
        }

        public int get_$06() {
            return _$06;
        }

        public int get_$07() {
            return _$07;
        }

        public int get_$08() {
            return _$08;
        }

        public int get_$09() {
            return _$09;
        }

        public int get_$10() {
            return _$10;
        }

        public int get_$11() {
            return _$11;
        }

        public int get_$12() {
            return _$12;
        }

        public int get_$13() {
            return _$13;
        }

        public int get_$14() {
            return _$14;
        }

        public int get_$15() {
            return _$15;
        }

        public int get_$16() {
            return _$16;
        }

        public int get_$17() {
            return _$17;
        }

        public int get_$18() {
            return _$18;
        }

        public int get_$19() {
            return _$19;
        }

        public int get_$20() {
            return _$20;
        }

        public int get_$21() {
            return _$21;
        }

        public int get_$22() {
            return _$22;
        }

        public int get_$23() {
            return _$23;
        }

        public int get_$24() {
            return _$24;
        }

        public int get_$25() {
            return _$25;
        }

        public int get_$26() {
            return _$26;
        }

        public int get_$27() {
            return _$27;
        }

        public int get_$28() {
            return _$28;
        }

        public int get_$29() {
            return _$29;
        }

        /**
         * Each getter reads only its own field. Since neighbouring names differ only in their
         * digits, a mix-up between them returns the wrong class's count with no error.
         */
        public int get_$30() {
            return _$30;
        }

        public int get_$31() {
            return _$31;
        }

        public int get_$32() {
            return _$32;
        }

        public int get_$33() {
            return _$33;
        }

        public int get_$34() {
            return _$34;
        }

        public int get_$35() {
            return _$35;
        }

        public int get_$36() {
            return _$36;
        }

        public int get_$37() {
            return _$37;
        }

        public int get_$38() {
            return _$38;
        }

        public int get_$39() {
            return _$39;
        }

        public int get_$40() {
            return _$40;
        }

        public int get_$41() {
            return _$41;
        }

        public int get_$42() {
            return _$42;
        }

        public int get_$43() {
            return _$43;
        }

        public int get_$44() {
            return _$44;
        }

        /**
         * A reply with {"45":12} makes this return 12; without that key it returns 0.
         */
        public int get_$45() {
            return _$45;
        }
    }
}

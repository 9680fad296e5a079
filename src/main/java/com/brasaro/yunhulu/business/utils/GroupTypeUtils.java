/*
 * Maps numeric code strings to display labels. getGroupType covers codes "01" through "45" and
 * puts the code and a hyphen before the label; getPatentGroupType covers "334" through "361" and
 * returns the bare label. Both methods write one shared static field, set it to null, fill it from
 * an exact-match if/else chain and return it at once, so nothing carries over between calls.
 */
package com.brasaro.yunhulu.business.utils;

public class GroupTypeUtils {
    /**
     * Scratch holder shared by both lookups; its value matters only within a single call.
     */
    private static String mGroupType;
    /**
     * Matching is exact on the whole string: "9" or " 09" finds nothing, and a null type throws on
     * the first equals call.
     */
    public static String getGroupType(String type) {
        mGroupType = null;
        // Each branch compares against a fixed two-digit code and the chain stops at the first
        // match; the codes are distinct, so at most one label is set.
        if(type.equals("01")){
            // The code itself forms the prefix, e.g. "01" yields "01-" followed by its label.
            mGroupType = type + "-化学原料";
        }else if(type.equals("02")){
            mGroupType = type + "-颜料油漆";
        }else if(type.equals("03")){
            mGroupType = type +"-日化用品";
        }else if(type.equals("04")){
            mGroupType = type +"-燃料油脂";
        }else if(type.equals("05")){
            mGroupType = type +"-医用医药";
        }else if(type.equals("06")){
            mGroupType = type +"-金属材料";
        }else if(type.equals("07")){
            mGroupType = type +"-机械设备";
        }else if(type.equals("08")){
            mGroupType = type +"-手工机械";
        }else if(type.equals("09")){
            // Some labels join two categories with 、 inside one string; the result is still one
            // label, not a list.
            mGroupType = type +"-仪器仪表、计算机软件";
        }else if(type.equals("10")){
            mGroupType = type +"-医疗器械";
        }else if(type.equals("11")){
            mGroupType = type +"-灯具、制冷制热设备";
        }else if(type.equals("12")){
            mGroupType = type +"-运输工具";
        }else if(type.equals("13")){
            mGroupType = type +"-军火烟火";
        }else if(type.equals("14")){
            mGroupType = type +"-珠宝、钟表、贵金属";
        }else if(type.equals("15")){
            mGroupType = type +"-乐器用品";
        }else if(type.equals("16")){
            mGroupType = type +"-办公用品（名片）";
        }else if(type.equals("17")){
            mGroupType = type +"-橡胶制品";
        }else if(type.equals("18")){
            mGroupType = type +"-皮革皮具";
        }else if(type.equals("19")){
            mGroupType = type +"-建筑材料";
        }else if(type.equals("20")){
            mGroupType = type +"-家具制品";
        }else if(type.equals("21")){
            mGroupType = type +"-厨房洁具";
        }else if(type.equals("22")){
            mGroupType = type +"-绳网袋篷";
        }else if(type.equals("23")){
            mGroupType = type +"-纱线丝品";
        }else if(type.equals("24")){
            mGroupType = type +"-布料床单";
        }else if(type.equals("25")){
            mGroupType = type +"-服装、鞋帽";
        }else if(type.equals("26")){
            mGroupType = type +"-纽扣、拉链";
        }else if(type.equals("27")){
            mGroupType = type +"-地毯、鞋垫";
        }else if(type.equals("28")){
            mGroupType = type +"-玩具、健身器材";
        }else if(type.equals("29")){
            mGroupType = type +"-肉类食品、牛奶";
        }else if(type.equals("30")){
            mGroupType = type +"-食品（除肉类）";
        }else if(type.equals("31")){
            mGroupType = type +"-饲料水果";
        }else if(type.equals("32")){
            mGroupType = type +"-啤酒、不含酒精饮料";
        }else if(type.equals("33")){
            mGroupType = type +"-含酒精酒";
        }else if(type.equals("34")){
            mGroupType = type +"-烟草烟具";
        }else if(type.equals("35")){
            mGroupType = type +"-广告宣传、连锁加盟";
        }else if(type.equals("36")){
            mGroupType = type +"-投资、经济、不动产";
        }else if(type.equals("37")){
            mGroupType = type +"-建筑装潢、工程";
        }else if(type.equals("38")){
            mGroupType = type +"-通讯服务";
        }else if(type.equals("39")){
            mGroupType = type +"-运输、储藏、旅游";
        }else if(type.equals("40")){
            mGroupType = type +"-材料加工";
        }else if(type.equals("41")){
            mGroupType = type +"-教育、培训、娱乐";
        }else if(type.equals("42")){
            mGroupType = type +"-技术研究、网站";
        }else if(type.equals("43")){
            mGroupType = type +"-餐饮、住宿";
        }else if(type.equals("44")){
            mGroupType = type +"-医疗、园艺、美容院";
        }else if(type.equals("45")){
            mGroupType = type +"-社会服务";
        }
        // Reset at the start of each call, so a code with no match returns null.
        return mGroupType;
    }
    /**
     * Uses the same lookup pattern for a separate set of codes, but returns only the label with no
     * code prefix, e.g. "347" yields just its label.
     */
    public static String getPatentGroupType(String patentGroupType){
        mGroupType = null;
        // The accepted codes run consecutively from "334" to "361", 28 in all; a null argument
        // throws here.
        if(patentGroupType.equals("334")){
            mGroupType = "农业";
        }else if(patentGroupType.equals("335")){
            mGroupType = "食品";
        }else if(patentGroupType.equals("336")){
            mGroupType = "烟草";
        }else if(patentGroupType.equals("337")){
            mGroupType = "生活用品";
        }else if(patentGroupType.equals("338")){
            mGroupType = "保健";
        }else if(patentGroupType.equals("339")){
            mGroupType = "救生";
        }else if(patentGroupType.equals("340")){
            mGroupType = "娱乐";
        }else if(patentGroupType.equals("341")){
            mGroupType = "分离";
        }else if(patentGroupType.equals("342")){
            mGroupType = "混合";
        }else if(patentGroupType.equals("343")){
            mGroupType = "成型";
        }else if(patentGroupType.equals("344")){
            mGroupType = "印刷";
        }else if(patentGroupType.equals("345")){
            mGroupType = "交通运输";
        }else if(patentGroupType.equals("346")){
            mGroupType = "微观技术";
        }else if(patentGroupType.equals("347")){
            mGroupType = "化学";
        }else if(patentGroupType.equals("348")){
            mGroupType = "冶金";
        }else if(patentGroupType.equals("349")){
            mGroupType = "组合技术";
        }else if(patentGroupType.equals("350")){
            mGroupType = "纺织";
        }else if(patentGroupType.equals("351")){
            mGroupType = "造纸";
        }else if(patentGroupType.equals("352")){
            mGroupType = "建筑";
        }else if(patentGroupType.equals("353")){
            mGroupType = "采矿";
        }else if(patentGroupType.equals("354")){
            mGroupType = "发动机/泵";
        }else if(patentGroupType.equals("355")){
            mGroupType = "一般工程";
        }else if(patentGroupType.equals("356")){
            mGroupType = "照明/加热";
        }else if(patentGroupType.equals("357")){
            mGroupType = "武器";
        }else if(patentGroupType.equals("358")){
            mGroupType = "爆破";
        }else if(patentGroupType.equals("359")){
            mGroupType = "仪器";
        }else if(patentGroupType.equals("360")){
            mGroupType = "核子学";
        }else if(patentGroupType.equals("361")){
            mGroupType = "电学";
        }
        // The same fallback applies here: a code with no match returns null.
        return mGroupType;
    }
}

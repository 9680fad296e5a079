/*
 * Fills HTML contract templates with order data. Each method takes a contract-data bean and a
 * template string and builds a fresh list of replacement pairs, one for each of column01 to
 * column15 that has a value. It then applies the pairs to the template in column order and returns
 * the result. A pair maps an empty marker span with id columnNN to the same span with the value
 * inside it. The four methods run the same steps and differ only in the bean type they read and in
 * which columns are tested through StringUtils.toString rather than a direct null check.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.bean.ContractReplaceBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentServiceOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.TMServiceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ContractReplaceUtils {

    /**
     * 商标注册服务合同内容
     * @param contractData 合同内容
     * @param contract 合同模板
     * @return 替换好的HTML文档
     */
    public static String TMREgisterContractContent(OrderDetailBean.DataBean.ContractDataBean contractData, String  contract){
        //创建合同替换的队列
        List<ContractReplaceBean> contractReplaceList = new ArrayList<>();
        // A null column adds no pair, so its empty marker span stays in the returned HTML. The
        // value is joined in by string concatenation; for example, column01 "ABC" turns <span
        // id="column01"></span> into <span id="column01">ABC</span>. An empty-string value
        // produces text equal to the marker, so the span stays empty.
        if (contractData.getColumn01()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column01\"></span>",
                    "<span id=\"column01\">"+contractData.getColumn01()+"</span>" ));
        }if(contractData.getColumn02()!=null){
            // Each test is a separate if, not an else-if, so all fifteen columns are checked
            // whatever the earlier ones held.
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column02\"></span>",
                    "<span id=\"column02\">"+contractData.getColumn02()+"</span>" ));
        }if (contractData.getColumn03()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column03\"></span>",
                    "<span id=\"column03\">"+contractData.getColumn03()+"</span>" ));
        }if (contractData.getColumn04()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column04\"></span>",
                    "<span id=\"column04\">"+contractData.getColumn04()+"</span>" ));
        }if (contractData.getColumn05()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column05\"></span>",
                    "<span id=\"column05\">"+contractData.getColumn05()+"</span>" ));
        }if (contractData.getColumn06()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column06\"></span>",
                    "<span id=\"column06\">"+contractData.getColumn06()+"</span>" ));
        }if (contractData.getColumn07()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column07\"></span>",
                    "<span id=\"column07\">"+contractData.getColumn07()+"</span>" ));
        }if (contractData.getColumn08()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column08\"></span>",
                    "<span id=\"column08\">"+contractData.getColumn08()+"</span>" ));
        }if (StringUtils.toString(contractData.getColumn09())!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column09\"></span>",
                    "<span id=\"column09\">"+contractData.getColumn09()+"</span>" ));
        }if (contractData.getColumn10()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column10\"></span>",
                    "<span id=\"column10\">"+contractData.getColumn10()+"</span>" ));
        }if (contractData.getColumn11()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column11\"></span>",
                    "<span id=\"column11\">"+contractData.getColumn11()+"</span>" ));
        }if (contractData.getColumn12()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column12\"></span>",
                    "<span id=\"column12\">"+contractData.getColumn12()+"</span>" ));
        }if (contractData.getColumn13()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column13\"></span>",
                    "<span id=\"column13\">"+contractData.getColumn13()+"</span>" ));
        }if (contractData.getColumn14()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column14\"></span>",
                    "<span id=\"column14\">"+contractData.getColumn14()+"</span>" ));
        }if (contractData.getColumn15()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column15\"></span>",
                    "<span id=\"column15\">"+contractData.getColumn15()+"</span>" ));
        }
        //替换操作,将这些数据替换回去
        for (int i=0;i<contractReplaceList.size();i++){
            // String.replace swaps every occurrence of the marker, so a template that repeats a
            // span gets each copy filled. A filled span no longer contains the empty marker, so a
            // later pass does not fill it again. However, a value that itself contains a later
            // column's empty marker would have that marker filled on the later pass.
            contract = contract.replace(contractReplaceList.get(i).getColumn(),contractReplaceList.get(i).getName());
        }
        // With no pairs collected, the template comes back unchanged, even if it is null. A null
        // template with at least one pair fails at replace, and a null contractData fails at the
        // first getter.
        return contract;
    }

    /**
     * 商标服务合同内容
     * @param contractData 合同内容
     * @param contract 合同模板
     * @return 替换好的HTML文档
     */
    public static String TMServiceContractContent(TMServiceDetailBean.DataBean.ContractDataBean contractData, String  contract){
        //创建合同替换的队列
        List<ContractReplaceBean> contractReplaceList = new ArrayList<>();
        // Same steps as the trademark registration method, reading the contract data of a
        // TMServiceDetailBean instead. A template that lacks some columnNN marker is simply left
        // as it is for that column, because replace finds nothing.
        if (contractData.getColumn01()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column01\"></span>",
                    "<span id=\"column01\">"+contractData.getColumn01()+"</span>" ));
        }if(contractData.getColumn02()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column02\"></span>",
                    "<span id=\"column02\">"+contractData.getColumn02()+"</span>" ));
        }if (contractData.getColumn03()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column03\"></span>",
                    "<span id=\"column03\">"+contractData.getColumn03()+"</span>" ));
        }if (contractData.getColumn04()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column04\"></span>",
                    "<span id=\"column04\">"+contractData.getColumn04()+"</span>" ));
        }if (contractData.getColumn05()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column05\"></span>",
                    "<span id=\"column05\">"+contractData.getColumn05()+"</span>" ));
        }if (contractData.getColumn06()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column06\"></span>",
                    "<span id=\"column06\">"+contractData.getColumn06()+"</span>" ));
        }if (contractData.getColumn07()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column07\"></span>",
                    "<span id=\"column07\">"+contractData.getColumn07()+"</span>" ));
        }if (contractData.getColumn08()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column08\"></span>",
                    "<span id=\"column08\">"+contractData.getColumn08()+"</span>" ));
        }if (StringUtils.toString(contractData.getColumn09())!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column09\"></span>",
                    "<span id=\"column09\">"+contractData.getColumn09()+"</span>" ));
        }if (contractData.getColumn10()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column10\"></span>",
                    "<span id=\"column10\">"+contractData.getColumn10()+"</span>" ));
        }if (contractData.getColumn11()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column11\"></span>",
                    "<span id=\"column11\">"+contractData.getColumn11()+"</span>" ));
        }if (contractData.getColumn12()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column12\"></span>",
                    "<span id=\"column12\">"+contractData.getColumn12()+"</span>" ));
        }if (contractData.getColumn13()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column13\"></span>",
                    "<span id=\"column13\">"+contractData.getColumn13()+"</span>" ));
        }if (contractData.getColumn14()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column14\"></span>",
                    "<span id=\"column14\">"+contractData.getColumn14()+"</span>" ));
        }if (contractData.getColumn15()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column15\"></span>",
                    "<span id=\"column15\">"+contractData.getColumn15()+"</span>" ));
        }
        //替换操作,将这些数据替换回去
        for (int i=0;i<contractReplaceList.size();i++){
            // Pairs are applied in the order they were added, column01 upward. Each call returns a
            // new string that is reassigned, so later pairs see the earlier insertions.
            contract = contract.replace(contractReplaceList.get(i).getColumn(),contractReplaceList.get(i).getName());
        }
        // Returns the template unchanged when every column is null; the caller's own string is
        // never modified, since Java strings are immutable.
        return contract;
    }

    /**
     * 专利申请服务合同内容
     * @param contractData 合同内容
     * @param contract 合同模板
     * @return 替换好的HTML文档
     */
    public static String PatentApplicationContractContent(PatentOrderDetailBean.DataBean.ContractDataBean contractData, String  contract){
        //创建合同替换的队列
        List<ContractReplaceBean> contractReplaceList = new ArrayList<>();
        // Same steps for patent application contract data. The only difference from the trademark
        // methods is how columns 07 to 09 are tested.
        if (contractData.getColumn01()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column01\"></span>",
                    "<span id=\"column01\">"+contractData.getColumn01()+"</span>" ));
        }if(contractData.getColumn02()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column02\"></span>",
                    "<span id=\"column02\">"+contractData.getColumn02()+"</span>" ));
        }if (contractData.getColumn03()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column03\"></span>",
                    "<span id=\"column03\">"+contractData.getColumn03()+"</span>" ));
        }if (contractData.getColumn04()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column04\"></span>",
                    "<span id=\"column04\">"+contractData.getColumn04()+"</span>" ));
        }if (contractData.getColumn05()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column05\"></span>",
                    "<span id=\"column05\">"+contractData.getColumn05()+"</span>" ));
        }if (contractData.getColumn06()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column06\"></span>",
                    "<span id=\"column06\">"+contractData.getColumn06()+"</span>" ));
        }if (StringUtils.toString(contractData.getColumn07())!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column07\"></span>",
                    "<span id=\"column07\">"+contractData.getColumn07()+"</span>" ));
        }if (StringUtils.toString(contractData.getColumn08())!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column08\"></span>",
                    "<span id=\"column08\">"+contractData.getColumn08()+"</span>" ));
        }if (StringUtils.toString(contractData.getColumn09())!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column09\"></span>",
                    "<span id=\"column09\">"+contractData.getColumn09()+"</span>" ));
        }if (contractData.getColumn10()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column10\"></span>",
                    "<span id=\"column10\">"+contractData.getColumn10()+"</span>" ));
        }if (contractData.getColumn11()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column11\"></span>",
                    "<span id=\"column11\">"+contractData.getColumn11()+"</span>" ));
        }if (contractData.getColumn12()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column12\"></span>",
                    "<span id=\"column12\">"+contractData.getColumn12()+"</span>" ));
        }if (contractData.getColumn13()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column13\"></span>",
                    "<span id=\"column13\">"+contractData.getColumn13()+"</span>" ));
        }if (contractData.getColumn14()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column14\"></span>",
                    "<span id=\"column14\">"+contractData.getColumn14()+"</span>" ));
        }if (contractData.getColumn15()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column15\"></span>",
                    "<span id=\"column15\">"+contractData.getColumn15()+"</span>" ));
        }
        //替换操作,将这些数据替换回去
        for (int i=0;i<contractReplaceList.size();i++){
            // Every occurrence of each marker is replaced, in column order, as in the other three
            // methods.
            contract = contract.replace(contractReplaceList.get(i).getColumn(),contractReplaceList.get(i).getName());
        }
        // A template with no columnNN markers, or contract data with all columns null, comes back
        // as it was passed in.
        return contract;
    }

    /**
     * 专利服务合同内容
     * @param contractData 合同内容
     * @param contract 合同模板
     * @return 替换好的HTML文档
     */
    public static String PatentServiceContractContent(PatentServiceOrderBean.DataBean.ContractDataBean contractData, String  contract){
        //创建合同替换的队列
        List<ContractReplaceBean> contractReplaceList = new ArrayList<>();
        // Same steps for patent service contract data, with the same column tests as the patent
        // application method.
        if (contractData.getColumn01()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column01\"></span>",
                    "<span id=\"column01\">"+contractData.getColumn01()+"</span>" ));
        }if(contractData.getColumn02()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column02\"></span>",
                    "<span id=\"column02\">"+contractData.getColumn02()+"</span>" ));
        }if (contractData.getColumn03()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column03\"></span>",
                    "<span id=\"column03\">"+contractData.getColumn03()+"</span>" ));
        }if (contractData.getColumn04()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column04\"></span>",
                    "<span id=\"column04\">"+contractData.getColumn04()+"</span>" ));
        }if (contractData.getColumn05()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column05\"></span>",
                    "<span id=\"column05\">"+contractData.getColumn05()+"</span>" ));
        }if (contractData.getColumn06()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column06\"></span>",
                    "<span id=\"column06\">"+contractData.getColumn06()+"</span>" ));
        }if (StringUtils.toString(contractData.getColumn07())!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column07\"></span>",
                    "<span id=\"column07\">"+contractData.getColumn07()+"</span>" ));
        }if (StringUtils.toString(contractData.getColumn08())!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column08\"></span>",
                    "<span id=\"column08\">"+contractData.getColumn08()+"</span>" ));
        }if (StringUtils.toString(contractData.getColumn09())!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column09\"></span>",
                    "<span id=\"column09\">"+contractData.getColumn09()+"</span>" ));
        }if (contractData.getColumn10()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column10\"></span>",
                    "<span id=\"column10\">"+contractData.getColumn10()+"</span>" ));
        }if (contractData.getColumn11()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column11\"></span>",
                    "<span id=\"column11\">"+contractData.getColumn11()+"</span>" ));
        }if (contractData.getColumn12()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column12\"></span>",
                    "<span id=\"column12\">"+contractData.getColumn12()+"</span>" ));
        }if (contractData.getColumn13()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column13\"></span>",
                    "<span id=\"column13\">"+contractData.getColumn13()+"</span>" ));
        }if (contractData.getColumn14()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column14\"></span>",
                    "<span id=\"column14\">"+contractData.getColumn14()+"</span>" ));
        }if (contractData.getColumn15()!=null){
            contractReplaceList.add(new ContractReplaceBean("<span id=\"column15\"></span>",
                    "<span id=\"column15\">"+contractData.getColumn15()+"</span>" ));
        }
        //替换操作,将这些数据替换回去
        for (int i=0;i<contractReplaceList.size();i++){
            // Each pass reassigns contract, so the returned string carries all insertions. A
            // marker absent from the template leaves it unchanged for that column.
            contract = contract.replace(contractReplaceList.get(i).getColumn(),contractReplaceList.get(i).getName());
        }
        // No pairs means the template is returned untouched; a null contractData fails at its
        // first getter before any replacement runs.
        return contract;
    }
}

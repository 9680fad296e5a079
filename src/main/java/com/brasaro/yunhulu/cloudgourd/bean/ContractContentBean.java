package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the old contract-content call.
 */
public class ContractContentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Contract parts: the title line and the HTML body and footer.
     */
    public static class DataBean {
        private String contractHead;
        private String contractTemplate;
        private String contractBottom;

        public String getContractHead() {
            return contractHead;
        }

        public String getContractTemplate() {
            return contractTemplate;
        }

        public String getContractBottom() {
            return contractBottom;
        }
    }
}

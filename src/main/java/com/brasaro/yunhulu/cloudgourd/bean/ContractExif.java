package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The exif JSON of a ContractInfo (party B of the contract).
 */
public class ContractExif {
    private ContractInfoIn contractinfo;

    public ContractInfoIn getContractinfo() {
        return contractinfo;
    }

    /**
     * Party B of a contract: name, address, telephone and the path of its seal picture.
     */
    public static class ContractInfoIn {
        private String name;
        private String address;
        private String phone;
        private String pic;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getPic() {
            return pic;
        }
    }
}

/*
 * Models the order detail reply: an envelope around DataBean, which holds amounts, status fields,
 * identifiers, a detail list of DetailBean rows and a ContractDataBean of fifteen column strings.
 * OrderDetailBaseBean reuses this DataBean as its data type, so any change to DataBean's fields
 * changes what both replies can read. Fields have no setters; missing keys leave 0 or 0.0 for
 * numbers, false for succ, and null for Strings, the list and contractData.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the trademark registration / design order detail request.
 */
public class OrderDetailBean {
    private boolean succ;
    private String resCode;
    private String msg;
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both amounts are doubles and default to 0.0, so an order without actualAmount reads as
         * zero paid rather than unknown.
         */
        private double actualAmount;
        private double amount;
        private String applier;
        private String body;
        private String channel;
        /**
         * An absent contractStatus reads as 0, the same as a literal 0 from the server.
         */
        private int contractStatus;
        /**
         * A long, so 13-digit numbers fit; an int would overflow past 2147483647.
         */
        private long createAt;
        private String extendColumn1;
        private String extendColumn2;
        /**
         * packetNum and maxPacketNum both default to 0, so a reply lacking them gives 0 of 0; any
         * integer ratio of the two must guard against a zero divisor, since int division by zero
         * throws ArithmeticException.
         */
        private int maxPacketNum;
        private String name;
        private String orderCode;
        private String orderid;
        private int packetNum;
        private String pdfUrl;
        private int status;
        private String subject;
        /**
         * Null when missing; its DetailBean rows carry only three of OrderDetail's fields, so the
         * two types are not interchangeable.
         */
        private List<DetailBean> detail;
        /**
         * Null when the reply has no contract; check before reading its columns.
         */
        private ContractDataBean contractData;

        public double getActualAmount() {
            return actualAmount;
        }

        public double getAmount() {
            return amount;
        }

        public String getApplier() {
            return applier;
        }

        public String getBody() {
            return body;
        }

        public String getChannel() {
            return channel;
        }

        public int getContractStatus() {
            return contractStatus;
        }

        public long getCreateAt() {
            return createAt;
        }

        public String getExtendColumn1() {
            return extendColumn1;
        }

        public String getExtendColumn2() {
            return extendColumn2;
        }

        public int getMaxPacketNum() {
            return maxPacketNum;
        }

        public String getName() {
            return name;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderid() {
            return orderid;
        }

        public int getPacketNum() {
            return packetNum;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getSubject() {
            return subject;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public ContractDataBean getContractData() {
            return contractData;
        }

        public static class DetailBean {
            private String dictBuzName;
            private String fieldName;
            private String typeName;

            public String getDictBuzName() {
                return dictBuzName;
            }

            public String getFieldName() {
                return fieldName;
            }

            public String getTypeName() {
                return typeName;
            }
        }

        public static class ContractDataBean {
            /**
             * Fifteen numbered Strings, column01 to column15, each with its own getter; which text
             * a column holds is not fixed here, and any missing one reads as null.
             */
            private String column01;
            private String column02;
            private String column03;
            private String column04;
            private String column05;
            private String column06;
            private String column07;
            private String column08;
            private String column09;
            private String column10;
            private String column11;
            private String column12;
            private String column13;
            private String column14;
            private String column15;

            public String getColumn01() {
                return column01;
            }

            public String getColumn02() {
                return column02;
            }

            public String getColumn03() {
                return column03;
            }

            public String getColumn04() {
                return column04;
            }

            public String getColumn05() {
                return column05;
            }

            public String getColumn06() {
                return column06;
            }

            public String getColumn07() {
                return column07;
            }

            public String getColumn08() {
                return column08;
            }

            public String getColumn09() {
                return column09;
            }

            public String getColumn10() {
                return column10;
            }

            public String getColumn11() {
                return column11;
            }

            public String getColumn12() {
                return column12;
            }

            public String getColumn13() {
                return column13;
            }

            public String getColumn14() {
                return column14;
            }

            public String getColumn15() {
                return column15;
            }
        }
    }
}

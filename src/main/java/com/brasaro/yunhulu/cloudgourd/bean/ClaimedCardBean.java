/*
 * Holds the reply of a unit's business card: the outer object wraps one DataBean with the unit's
 * registration and contact details, and that DataBean holds an OtherInfoBean grouping three
 * qualification records and two flags. Every class exposes only getters, so a reader walks data,
 * then otherInfo, then FJ_INFO, GQ_INFO or SR_INFO, checking each step for null, because a level
 * missing from the reply is left null.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the unit business-card call.
 */
public class ClaimedCardBean {
    /**
     * Null when the reply has no data object, so callers check getData() before reading the card.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Business card of a unit. type: 1 enterprise, 2 public institution (school), 3 individual;
     * project211 / project985 are "是" or "否"; createAt is a time in epoch milliseconds.
     */
    public static class DataBean {
        private String name;
        /**
         * Primitive int: a missing key reads as 0, which matches none of the three type codes, and
         * any other value passes through unchecked.
         */
        private int type;
        private int claimStatus;
        private String unifySociologyCreditCode;
        private String corporation;
        /**
         * Capital, dates and period stay text as received; nothing here parses them, so a caller
         * needing numbers or dates parses them itself and handles bad text.
         */
        private String registeredCapital;
        private String establishDate;
        private String operationPeriod;
        private String telephone;
        private String email;
        private String address;
        private String area;
        private String competentDepartment;
        private String schoolLevel;
        /**
         * Text, not booleans: test with "是".equals(project211), which also yields false when the
         * field is null.
         */
        private String project211;
        private String project985;
        /**
         * A long in milliseconds; integer division by 1000 gives seconds, e.g. 1500 becomes 1, and
         * a missing key reads as 0.
         */
        private long createAt;
        private OtherInfoBean otherInfo;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getClaimStatus() {
            return claimStatus;
        }

        public String getUnifySociologyCreditCode() {
            return unifySociologyCreditCode;
        }

        public String getCorporation() {
            return corporation;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public String getEstablishDate() {
            return establishDate;
        }

        public String getOperationPeriod() {
            return operationPeriod;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getCompetentDepartment() {
            return competentDepartment;
        }

        public String getSchoolLevel() {
            return schoolLevel;
        }

        public String getProject211() {
            return project211;
        }

        public String getProject985() {
            return project985;
        }

        public long getCreateAt() {
            return createAt;
        }

        public OtherInfoBean getOtherInfo() {
            return otherInfo;
        }

        /**
         * Qualification records of the unit: fee-reduction filing (FJ), high-tech enterprise (GQ)
         * and (SR) certificate. cityImportant / important are true when the unit already is a city-level or
         * key enterprise, in which case the screen hides the matching prompt.
         */
        public static class OtherInfoBean {
            private FJINFOBean FJ_INFO;
            private GQINFOBean GQ_INFO;
            private SRINFOBean SR_INFO;
            /**
             * Primitive booleans: an absent key reads as false, so the prompt stays visible unless
             * the reply sets the flag true.
             */
            private boolean cityImportant;
            private boolean important;

            public FJINFOBean getFJ_INFO() {
                return FJ_INFO;
            }

            public GQINFOBean getGQ_INFO() {
                return GQ_INFO;
            }

            public SRINFOBean getSR_INFO() {
                return SR_INFO;
            }

            public boolean CityImportant() {
                return cityImportant;
            }

            public boolean Important() {
                return important;
            }

            public static class FJINFOBean {
                /**
                 * IS_SHOW reads false when the key is absent; record number and dates stay text as
                 * received.
                 */
                private boolean IS_SHOW;
                private String RECORD_NO;
                private String APPLY_DATE;
                private String END_DATE;

                public boolean isIS_SHOW() {
                    return IS_SHOW;
                }

                public String getRECORD_NO() {
                    return RECORD_NO;
                }

                public String getAPPLY_DATE() {
                    return APPLY_DATE;
                }

                public String getEND_DATE() {
                    return END_DATE;
                }
            }

            /**
             * END_DATE is a year (YYYY).
             */
            public static class GQINFOBean {
                private boolean IS_SHOW;
                /**
                 * Spelled CERTIFICATENO here but CERTIFICAT_NO in SRINFOBean, so code reading both
                 * records needs getCERTIFICATENO() for this one and getCERTIFICAT_NO() for the
                 * other.
                 */
                private String CERTIFICATENO;
                /**
                 * A year kept as text; to compare years numerically, parse with Integer.parseInt,
                 * which throws NumberFormatException on null or non-digit text.
                 */
                private String END_DATE;

                public boolean isIS_SHOW() {
                    return IS_SHOW;
                }

                public String getCERTIFICATENO() {
                    return CERTIFICATENO;
                }

                public String getEND_DATE() {
                    return END_DATE;
                }
            }

            /**
             * END_DATE is a year (YYYY).
             */
            public static class SRINFOBean {
                private boolean IS_SHOW;
                private String CERTIFICAT_NO;
                private String END_DATE;

                public boolean isIS_SHOW() {
                    return IS_SHOW;
                }

                public String getCERTIFICAT_NO() {
                    return CERTIFICAT_NO;
                }

                public String getEND_DATE() {
                    return END_DATE;
                }
            }
        }
    }
}

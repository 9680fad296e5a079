/*
 * Null-tolerant checks on a DataResult: one tests success alone, the other success plus non-null
 * data. A null result counts as failure.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import com.brasaro.yunhulu.business.model.DataResult;

public class DataResultHelper {

    public static boolean checkDataResultSucceed(DataResult dataResult) {
        return dataResult != null && dataResult.isSucc();
    }

    public static boolean checkDataResultNotNull(DataResult dataResult) {
        return dataResult != null && dataResult.isSucc() && dataResult.getData() != null;
    }

}

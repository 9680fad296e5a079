package com.brasaro.yunhulu.framework.modle;

import java.io.Serializable;

/**
 * 实体基类。Serializable so that beans extending it (e.g. PatentInfo) can travel in Intent extras.
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}

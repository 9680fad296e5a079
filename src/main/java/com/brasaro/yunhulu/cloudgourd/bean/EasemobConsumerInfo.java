package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The user's customer-service (Hyphenate helpdesk) account, data of MineInfoModel.easeMobInfo.
 * No screen calls that request or reads a member, so no field is mapped.
 */
public class EasemobConsumerInfo {
}

// Stands in for the Huawei ads SDK: a granted reward.
package com.huawei.hms.ads.reward;

public class Reward {
}

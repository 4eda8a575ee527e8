package com.qq.e.ads.rewardvideo;

/** Stand-in for GDT's reward video listener (see {@link RewardVideoAD}); the project calls none of its methods. */
public interface RewardVideoADListener {
}

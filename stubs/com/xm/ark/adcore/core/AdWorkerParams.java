package com.xm.ark.adcore.core;

/**
 * Stand-in for the ad SDK's ad request parameters, which can't be had; the loader reads none.
 */
public class AdWorkerParams {
}

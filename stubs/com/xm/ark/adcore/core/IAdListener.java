package com.xm.ark.adcore.core;

/**
 * Stand-in for the ad SDK's ad listener, which can't be had; the loader calls none of it.
 */
public interface IAdListener {
}

package com.xm.ark.base.services;

/**
 * Stand-in for the ad SDK's scene-ad service, which can't be had.
 */
public interface IModuleSceneAdService {
    String getSdkVersionName();
}

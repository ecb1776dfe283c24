package com.xm.ark.base.services;

/**
 * Stand-in for the ad SDK's service registry, which can't be had: it holds one scene-ad service
 * that names this stand-in's version.
 */
public final class ModuleService {
    private static final IModuleSceneAdService SCENE_AD_SERVICE = () -> "stand-in 1.0";

    public static <T> T getService(Class<T> type) {
        return type.isInstance(SCENE_AD_SERVICE) ? type.cast(SCENE_AD_SERVICE) : null;
    }
}

/*
 * Checks three things: ClassNameRegistry makes an instance from a class name, it gives null for an
 * unknown name, and isOA is false for AboutActivity.
 */
package com.glide

import androidx.lifecycle.component.IActivityLifecycle
import com.solvotor.shortvideo.greathit.activity.AboutActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * An empty implementation, so the registry has a loadable class name to instantiate.
 */
class LifecycleProxy : IActivityLifecycle

@RunWith(RobolectricTestRunner::class)
class ClassNameRegistryTest {

    @Test
    fun makesProxiesByNameAndKnowsNoUnmappedActivity() {
        assertTrue(ClassNameRegistry.getProxy(LifecycleProxy::class.java.name) is LifecycleProxy)
        assertNull(ClassNameRegistry.getProxy("com.glide.NoSuchProxy"))
        assertFalse(ClassNameRegistry.isOA(Robolectric.buildActivity(AboutActivity::class.java).get()))
    }
}

package com.elrenor.wszt;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric runner that keeps the stub server's classes out of the sandboxes, so all tests share one server. */
public class WsztTestRunner extends RobolectricTestRunner {

    public WsztTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.elrenor.wszt.stubserver")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}

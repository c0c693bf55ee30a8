package cn.brimetec.app.application;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import cn.brimetec.app.AppRun;

/**
 * The app's application class as Robolectric runs it in the tests (it takes "Test" + the manifest's class):
 * after each test, the replies to the requests that test's screens sent are let in, so none lands in the next test.
 */
public class TestAppContext extends AppContext implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        AppRun.replied();
    }
}

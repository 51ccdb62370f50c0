package com.norreno.store.http;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Activity 生命周期提供者，HttpTransformer 用它在页面销毁时结束请求
 */
public interface ActivityLifecycleProvider extends LifecycleProvider<ActivityEvent> {
}

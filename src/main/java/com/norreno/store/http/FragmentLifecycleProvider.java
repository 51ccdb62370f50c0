package com.norreno.store.http;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Fragment 生命周期提供者，HttpTransformer 用它在页面销毁时结束请求
 */
public interface FragmentLifecycleProvider extends LifecycleProvider<FragmentEvent> {
}

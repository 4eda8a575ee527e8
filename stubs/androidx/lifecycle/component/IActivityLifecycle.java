// Stand-in for androidx.lifecycle.component.IActivityLifecycle (not an AndroidX class; the type the
// Activity proxies of jp.rallaro.mall.ProxyRegistry are cast to). No member is called.
package androidx.lifecycle.component;

public interface IActivityLifecycle {
}

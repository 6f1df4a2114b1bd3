package app.coroutine.scopes;

import kotlin.Metadata;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Metadata(d1 = "\0$\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010%\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\b\bf\u0018\0 \u0014*\u0004\b\0\u0010\u00012\u00020\u0002:\u0001\u0014J\u0015\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u000fJ\u0010\u0010\u0010\u001a\u00020\r2\u0006\u0010\u0011\u001a\u00020\u0006H\u0016J\u001d\u0010\u0012\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00028\u00002\u0006\u0010\u0011\u001a\u00020\u0006H\u0016\u00a2\u0006\u0002\u0010\u0013R$\u0010\u0003\u001a\u0014\u0012\u0004\u0012\u00028\0\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u0004X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0007\u0010\bR\u0012\u0010\t\u001a\u00028\0X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u0015", d2 = {"Lcom/example/coroutine/ICoroutineScopesManager;",
        "T", "", "coroutineScopes", "", "", "Lkotlinx/coroutines/CoroutineScope;", "getCoroutineScopes", "()Ljava/util/Map;", "defaultKey", "getDefaultKey", "()Ljava/lang/Object;",
        "finishScopesFor", "", "key", "(Ljava/lang/Object;)V", "registerCoroutine", "coroutineScope", "registerCoroutineScopeFor", "(Ljava/lang/Object;Lkotlinx/coroutines/CoroutineScope;)V", "Companion", "exampleApp_carrierSpecial"}, mv = {1,
        1, 15})
public interface ScopesManager<T> {
    Defaults defaults = Defaults.INSTANCE;

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        public static final Logger log = LoggerFactory.getLogger(ScopesManager.class);
    }
}

/*
 * Sends a request whose reply is wrapped in `Root` and routes the outcome to an `HttpObserver`. A
 * wrapper observer treats code 200 or 0 as success and passes transport errors straight through.
 * Any other code goes to `requestonce`, which either refreshes the token and resubscribes, or
 * reports the server error.
 */
package com.norreno.store.http;

import com.norreno.store.cache.TokenManager;
import com.norreno.store.entity.LoginResponseEntity;
import com.norreno.store.entity.Root;
import com.garleria.lcfn_library.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HttpManager {



   private HttpManager() {


   }

   /**
    * If either argument is null, the call returns silently and nothing is subscribed.
    */
   public static <T> void request(final Observable<Root<T>> rootObservable, final HttpObserver<T> httpObserver) {
      if (rootObservable == null || httpObserver == null)
         return;
      rootObservable.subscribe(new HttpObserver<T>(){
         @Override
         public void onNext(Root<T> root) {
            if (root.getCode() == 200 || root.getCode() == 0) {
               httpObserver.onSuccess(root);
            } else {
               requestonce(root,rootObservable,httpObserver);
            }
         }

         @Override
         public void onError(Throwable e) {
            httpObserver.onError(e);
         }

      });
   }

   // On an expired token (401 / 11) refresh it once and resubscribe; otherwise report the error
   private static <T> void requestonce(final Root<T> root, final Observable<Root<T>> rootObservable, final HttpObserver<T> httpObserver) {
      // Only the pair code 401 with errorCode 11 starts a refresh. For example, 401 with errorCode
      // 5 takes the error branch instead.
      if (root.getCode() == 401 && root.getErrorCode() == 11) {
         RetrofitManager.getInstance()
             .create(HttpService.class)
             .refreshToken()
             .subscribeOn(Schedulers.io())
             .subscribe(new Observer<Root<LoginResponseEntity>>() {
                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onNext(Root<LoginResponseEntity> loginResponseEntityRoot) {

                   if (loginResponseEntityRoot.getCode() == 200) {
                      TokenManager.setTokenData(loginResponseEntityRoot.getData());
                      // The resubscribe hands replies straight to `httpObserver` rather than the
                      // wrapper. `HttpObserver.onNext` never refreshes, so each request triggers
                      // at most one refresh.
                      rootObservable.subscribe(httpObserver);
                   } else {
                      ToastUtils.show(loginResponseEntityRoot.getMsg());
                      httpObserver.logout();
                   }
                }

                @Override public void onError(Throwable e) {
                   httpObserver.logout();
                }

                @Override public void onComplete() {

                }
             });
      }else {
         // Runs the same steps as `HttpObserver.onNext` for a failed reply: the version dialog for
         // 300, then the error hook, then a toast when either code is -1.
         httpObserver.showDialog(root);
         httpObserver.onError(root.getCode(), root.getErrorCode(), root.getMsg());
         if (root.getErrorCode() == -1 || root.getCode() == -1) {
            ToastUtils.show(root.getMsg());
         }
      }
   }

}

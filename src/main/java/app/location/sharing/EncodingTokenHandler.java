/*
 * Contract for share handlers: they follow activity attach and detach, may consume activity
 * results, and build a V request job from a T input.
 */
package app.location.sharing;

import android.support.v7.app.AppCompatActivity;

import app.util.ActivityListener;

public abstract interface EncodingTokenHandler<T, V extends app.request.SimpleRequest> extends ActivityListener<AppCompatActivity> {
    
    public abstract boolean handleActivityResult(int requestCode, int responseCode, @org.jetbrains.annotations.Nullable()
    android.content.Intent data);
    
    @org.jetbrains.annotations.NotNull()
    public abstract V onAttach(T param);
}

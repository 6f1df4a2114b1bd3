/*
 * Maps a consents response to the first consent whose identifier equals the one captured at
 * construction, wrapped as a UserConsentParcelable, or to null when nothing matches. Its shape
 * fits the provideUserConsents function that ConsentDismissAction applies to a response before
 * showing the dialog.
 */
package app.consents;

import app.model2.PromptInfo;
import game.response.messages.ConsentsResponse;
import app.util.ViewUtils;
import com.welrira.constents.UserConsentParcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ConsentFilterFunction extends Lambda implements kotlin.jvm.functions.Function1 {
    public final String identifier;

    public ConsentFilterFunction(String identifier) {
        super(1);
        this.identifier = identifier;
    }

    @Override
    public Object invoke(Object o) {
        ConsentsResponse userConsentsResponse = (ConsentsResponse) o;
        if (userConsentsResponse == null) {
            Intrinsics.checkParameterIsNotNull(userConsentsResponse, "userConsentsResponse");
            // A null response never returns normally: checkParameterIsNotNull throws
            // IllegalArgumentException.
            throw null;
        }
        PromptInfo[] consents = userConsentsResponse.getConsents();
        Intrinsics.checkExpressionValueIsNotNull(consents, "userConsentsResponse.consents");
        ArrayList arrayList = new ArrayList<>();
        for (PromptInfo promptInfo : consents) {
            String wantedId = this.identifier;
            Intrinsics.checkExpressionValueIsNotNull(promptInfo, "consent");
            // areEqual treats two nulls as equal, so a null wanted identifier matches consents
            // whose identifier is also null.
            if (Intrinsics.areEqual((Object) wantedId, (Object) promptInfo.identifier)) {
                arrayList.add(promptInfo);
            }
        }
        // The size argument is only a capacity hint and does not change the list's contents.
        ArrayList arrayList2 = new ArrayList<>(ViewUtils.collectionSizeOrDefault((Iterable) arrayList, 10));
        for (PromptInfo promptInfo2 : (ArrayList<PromptInfo>) arrayList) {
            arrayList2.add(new UserConsentParcelable(promptInfo2));
        }
        // Every match is wrapped, but only the first is returned. For example, two matching
        // consents give the wrapper of the earlier one in array order, and zero matches give null.
        return (UserConsentParcelable) kotlin.collections.CollectionsKt.firstOrNull(arrayList2);
    }
}

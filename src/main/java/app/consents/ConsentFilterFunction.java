package app.consents;

import app.model2.PromptInfo;
import com.app.net.protocol.response.UserConsentsResponse;
import app.util.ViewUtils;
import com.welrira.constents.UserConsentParcelable;

import i.y.d.k;
import i.y.d.l_2;

import java.util.ArrayList;

public final class ConsentFilterFunction extends l_2 implements i.y.c.l_2 {
    public final String $identifier;

    public ConsentFilterFunction(String str) {
        super(1);
        this.$identifier = str;
    }

    @Override
    public Object invoke(Object o) {
        UserConsentsResponse userConsentsResponse = (UserConsentsResponse) o;
        if (userConsentsResponse == null) {
            k.a("userConsentsResponse");
            // A null response never returns normally; if k.a does not throw first, throw null
            // raises NullPointerException.
            throw null;
        }
        PromptInfo[] consents = userConsentsResponse.getConsents();
        k.a(consents, "userConsentsResponse.consents");
        ArrayList arrayList = new ArrayList<>();
        for (PromptInfo promptInfo : consents) {
            String str = this.$identifier;
            k.a(promptInfo, "consent");
            if (k.a((Object) str, (Object) promptInfo.identifier)) {
                arrayList.add(promptInfo);
            }
        }
        // The capacity is sized from the filtered list, with 10 as the fallback default.
        ArrayList arrayList2 = new ArrayList<>(ViewUtils.collectionSizeOrDefault((Iterable) arrayList, 10));
        for (PromptInfo promptInfo2 : (ArrayList<PromptInfo>) arrayList) {
            arrayList2.add(new UserConsentParcelable(promptInfo2));
        }
        return (UserConsentParcelable) i.v.f.a(arrayList2);
    }
}

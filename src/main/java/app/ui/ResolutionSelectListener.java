/*
 * Item-selection callback for a MaterialDialog list of resolutions. It takes the label at the
 * chosen index, parses its width, applies the first matching Resolution to the fragment's
 * broadcaster, and dismisses the dialog. resolutions holds the shown labels and resolutionList the
 * Resolution objects; the two are searched separately, so they must share widths but not order.
 */
package app.ui;

import timber.log.Timber;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.valrolin.portals.ui.LiveBroadcasterFragment;
import io.antmedia.android.broadcaster.ILiveVideoBroadcaster;
import io.antmedia.android.broadcaster.utils.Resolution;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class ResolutionSelectListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<Object, Object, Object, kotlin.Unit> {
    public final LiveBroadcasterFragment fragment;
    public final List resolutions;
    public final ArrayList resolutionList;

    public ResolutionSelectListener(LiveBroadcasterFragment liveBroadcasterFragment, List list, Resolution currentResolution, ArrayList arrayList) {
        super(3);
        this.fragment = liveBroadcasterFragment;
        this.resolutions = list;
        this.resolutionList = arrayList;
    }

    @Override
    public kotlin.Unit invoke(Object obj, Object obj2, Object obj3) {
        MaterialDialog dialog = (MaterialDialog) obj;
        // The index is applied to resolutions, so an index outside the label list makes get throw
        // IndexOutOfBoundsException.
        int index = ((Number) obj2).intValue();
        CharSequence p2 = (CharSequence) obj3;
        if (dialog == null) {
            Intrinsics.checkNotNullParameter(null, "dialog");
            throw null;
        }
        if (p2 == null) {
            Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
            throw null;
        }
        String res = (String) this.resolutions.get(index);
        if (res == null) {
            Intrinsics.checkNotNullParameter(null, "$this$substringBefore");
            throw null;
        }
        // Labels look like "WIDTHxHEIGHT"; only the width is used to find the resolution.
        int delimiterIndex = StringsKt.indexOf(res, "x", 0, false);
        // The match is case-sensitive: "1280x720" yields "1280", while "1280X720" keeps the whole
        // label and parseInt then throws NumberFormatException.
        if (delimiterIndex != -1) {
            res = res.substring(0, delimiterIndex);
            Intrinsics.checkNotNullExpressionValue(res, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }
        // A label without x, such as " 640 ", is trimmed to 640; any non-digit text left over
        // makes parseInt throw before a Resolution is chosen.
        int width = Integer.parseInt(StringsKt.trim((CharSequence) res).toString());
        String format = "width selected " + width;
        Object[] args = new Object[0];
        Timber.d(format, args);
        // The first entry whose width equals the picked width wins. If none matches, NoSuchElementException
        // is thrown and the dialog stays open.
        for (Resolution selectedRes : (ArrayList<Resolution>) this.resolutionList) {
            // Height is ignored: picking "1280x960" applies whichever 1280-wide Resolution comes
            // first in resolutionList, even a 1280x720 one.
            if (selectedRes.width == width) {
                LiveBroadcasterFragment liveBroadcasterFragment = this.fragment;
                Intrinsics.checkNotNullExpressionValue(selectedRes, "selectedRes");
                ILiveVideoBroadcaster listener = liveBroadcasterFragment.getResolutionListener();
                // A null broadcaster makes Intrinsics throw, and the dialog stays open.
                if (listener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                listener.setResolution(selectedRes);
                dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}

/*
 * Provides three RxJava mapping functions over a SearchBean, chosen by kind: kind 0 removes hits
 * whose id is in a fixed list and returns the same bean, while kinds 1 and 2 both return the
 * bean's hit list.
 */
package app.gallery2;

import io.reactivex.functions.Function;

import com.sysalor.aichat.bean.gallery.SearchBean;
import com.sysalor.common.util.ListUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchHitsMapper implements Function {
    public static final SearchHitsMapper FILTER_BLOCKED = new SearchHitsMapper(0);
    public static final SearchHitsMapper EXTRACT_HITS = new SearchHitsMapper(1);
    public static final SearchHitsMapper EXTRACT_ALL_HITS = new SearchHitsMapper(2);
    public final int kind;

    public SearchHitsMapper(int n) {
        kind = n;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0: {
                SearchBean searchBean = (SearchBean) o;
                if (searchBean != null && !ListUtil.isEmpty(searchBean.getHits())) {
                    // Walks backwards so removing a hit does not shift the indices still to be
                    // visited; a null bean or an empty hit list is returned unchanged.
                    for (int i = searchBean.getHits().size() - 1; i >= 0; i--) {
                        Object hit = searchBean.getHits().get(i);
                        Intrinsics.checkNotNullExpressionValue(hit, "searchBean.hits[i]");
                        // The list and the id are wrapped in the same delimiter, so only whole ids
                        // match; an id of 20 finds no match even though longer listed ids contain
                        // those digits.
                        if (StringsKt.contains("，" + "2099203，1020914，3045901，720951，112116，714768，2965333，960494，2965332" + "，", "，" + String.valueOf(((SearchBean.HitsBean) hit).getId()) + "，", false)) {
                            searchBean.getHits().remove(i);
                        }
                    }
                }
                return searchBean;
            }
            case 1: {
                SearchBean searchBean = (SearchBean) o;
                Intrinsics.checkNotNullParameter(searchBean, "it");
                List<SearchBean.HitsBean> hits = searchBean.getHits();
                return hits;
            }
            default: {
                SearchBean searchBean = (SearchBean) o;
                Intrinsics.checkNotNullParameter(searchBean, "it");
                return searchBean.getHits();
            }
        }
    }
}

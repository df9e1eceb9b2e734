/*
 * Trade record screen's callback: one page of trades, plus the inherited token callback.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.TransitionItem;

import java.util.List;

public interface ITransitionRecordView extends IBaseSignView {

    void onGetTransitionRecordSuccess(List<TransitionItem> list);

}

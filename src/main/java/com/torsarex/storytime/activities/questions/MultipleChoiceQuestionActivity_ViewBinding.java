/*
 * Binds the three answer cards on top of the bindings from the base class. Clicks on each card go
 * to onAnswerCardClicked with the card itself, and mAnswerCards lists the cards in id order.
 * unbind clears them, then lets the base class clear its own, and may run only once.
 */
package com.torsarex.storytime.activities.questions;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;
import com.torsarex.storytime.views.MultipleChoiceCard;

public class MultipleChoiceQuestionActivity_ViewBinding extends BaseQuestionActivity_ViewBinding {
    private MultipleChoiceQuestionActivity target;

    private View view2131296610;

    private View view2131296611;

    private View view2131296612;

    public MultipleChoiceQuestionActivity_ViewBinding(MultipleChoiceQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MultipleChoiceQuestionActivity_ViewBinding(final MultipleChoiceQuestionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.multiple_choice_card_1, "method 'onAnswerCardClicked'");
        view2131296610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam checks that the clicked view is a MultipleChoiceCard before passing it
                // on, so the activity can find it by identity in mAnswerCards.
                target.onAnswerCardClicked(Utils.castParam(p0, "doClick", 0, "onAnswerCardClicked", 0, MultipleChoiceCard.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.multiple_choice_card_2, "method 'onAnswerCardClicked'");
        view2131296611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAnswerCardClicked(Utils.castParam(p0, "doClick", 0, "onAnswerCardClicked", 0, MultipleChoiceCard.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.multiple_choice_card_3, "method 'onAnswerCardClicked'");
        view2131296612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAnswerCardClicked(Utils.castParam(p0, "doClick", 0, "onAnswerCardClicked", 0, MultipleChoiceCard.class));
            }
        });
        target.mAnswerCards = Utils.listFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.multiple_choice_card_1, "field 'mAnswerCards'", MultipleChoiceCard.class),
            Utils.findRequiredViewAsType(source, R.id.multiple_choice_card_2, "field 'mAnswerCards'", MultipleChoiceCard.class),
            Utils.findRequiredViewAsType(source, R.id.multiple_choice_card_3, "field 'mAnswerCards'", MultipleChoiceCard.class));
    }

    @Override
    public void unbind() {
        MultipleChoiceQuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAnswerCards = null;

        view2131296610.setOnClickListener(null);
        view2131296610 = null;
        view2131296611.setOnClickListener(null);
        view2131296611 = null;
        view2131296612.setOnClickListener(null);
        view2131296612 = null;

        super.unbind();
    }
}

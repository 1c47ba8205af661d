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

    private View card1View;

    private View card2View;

    private View card3View;

    public MultipleChoiceQuestionActivity_ViewBinding(MultipleChoiceQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MultipleChoiceQuestionActivity_ViewBinding(final MultipleChoiceQuestionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.multiple_choice_card_1, "method 'onAnswerCardClicked'");
        card1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // castParam checks that the clicked view is a MultipleChoiceCard before passing it
                // on, so the activity can find it by identity in mAnswerCards.
                target.onAnswerCardClicked(Utils.castParam(clickedView, "doClick", 0, "onAnswerCardClicked", 0, MultipleChoiceCard.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.multiple_choice_card_2, "method 'onAnswerCardClicked'");
        card2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAnswerCardClicked(Utils.castParam(clickedView, "doClick", 0, "onAnswerCardClicked", 0, MultipleChoiceCard.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.multiple_choice_card_3, "method 'onAnswerCardClicked'");
        card3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAnswerCardClicked(Utils.castParam(clickedView, "doClick", 0, "onAnswerCardClicked", 0, MultipleChoiceCard.class));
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

        card1View.setOnClickListener(null);
        card1View = null;
        card2View.setOnClickListener(null);
        card2View = null;
        card3View.setOnClickListener(null);
        card3View = null;

        super.unbind();
    }
}

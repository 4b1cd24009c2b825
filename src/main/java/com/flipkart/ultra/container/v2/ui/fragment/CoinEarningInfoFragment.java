/*
 * Builds its view in code: a title, a list and a terms line stacked vertically, filled in when the
 * coin info LiveData emits. The client id travels in the arguments set by newInstance and is read
 * back for the view model query. The listener for clicks on the terms line and the view model
 * factory are both found through ParentFinder.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraCoinInfoViewModel;
import com.flipkart.ultra.container.v2.ui.adapter.CoinEarningInfoAdapter;
import com.flipkart.ultra.container.v2.ui.callback.UltraViewModelFactoryProvider;
import com.flipkart.ultra.container.v2.ui.fragment.listener.CoinEarningInfoListener;
import com.flipkart.ultra.container.v2.ui.helper.ParentFinder;

/**
 * The offers sheet's page for a client without offers: how coins are earned, with a link to
 * their terms. Its data comes from the coin info view model of the client.
 */
public class CoinEarningInfoFragment extends Fragment {
    private static final String CLIENT_ID_KEY = "clientId";

    /**
     * Arguments survive recreation of the fragment, which is why the client id is read back from
     * them in onCreateView instead of being kept in a field.
     */
    public static CoinEarningInfoFragment newInstance(String clientId) {
        Bundle bundle = new Bundle();
        bundle.putString(CLIENT_ID_KEY, clientId);
        CoinEarningInfoFragment fragment = new CoinEarningInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(inflater.getContext());
        final RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        final TextView tnc = new TextView(inflater.getContext());
        layout.addView(title);
        layout.addView(list);
        layout.addView(tnc);

        final CoinEarningInfoListener listener = new ParentFinder<>(this, CoinEarningInfoListener.class).find();
        UltraViewModelFactoryProvider provider = new ParentFinder<>(this, UltraViewModelFactoryProvider.class).find();
        // Without a factory provider no data is requested, and the title, list and terms line stay
        // empty.
        if (provider != null) {
            new ViewModelProvider(this, provider.getViewModelFactory()).get(UltraCoinInfoViewModel.class)
                    .getUltraCoinEarningInformation(getArguments().getString(CLIENT_ID_KEY), new CancellationSignal())
                    .observe(getViewLifecycleOwner(), entity -> {
                        // A null entity, or one that carries an error, leaves whatever was shown
                        // before.
                        if (entity == null || entity.error != null) {
                            return;
                        }
                        title.setText(entity.title);
                        if (entity.coinEarningInfoList != null) {
                            list.setAdapter(new CoinEarningInfoAdapter(entity.coinEarningInfoList));
                        }
                        tnc.setText(entity.tncText);
                        tnc.setOnClickListener(v -> {
                            // A click does nothing when no parent implements the listener or the
                            // entity has no link.
                            if (listener != null && entity.tncLink != null) {
                                listener.onTncClick(entity.tncLink);
                            }
                        });
                    });
        }
        return layout;
    }
}

/*
 * Fragment listing notification descriptions, taken from MainActivity.notifications each time it
 * resumes. It shows whatever that static list holds at that moment and loads nothing itself. The
 * inner adapter copies the given list into its own items. A tap on a row starts
 * NotificationDetailActivity with the description, image and URL as extras under the keys that
 * activity reads.
 */
package com.brimevo.webdemo.ui.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimevo.webdemo.MainActivity;
import com.brimevo.webdemo.NotificationDetailActivity;
import com.brimevo.webdemo.R;
import com.brimevo.webdemo.model.GetNotificationsModel;

import app.ui.binding.AbstractNotificationsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the notifications that the More tab loaded; a tapped one opens its detail screen.
 */
public class NotificationsFragment extends Fragment {

    public AbstractNotificationsBinding binding;
    /**
     * Created with the fragment and kept across view re-creations; onCreateView attaches it to
     * each new RecyclerView.
     */
    public final NotificationsAdapter adapter = new NotificationsAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false);
        binding.notificationsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.notificationsRecyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity.notifications must be non-null here, since show passes it to addAll; an
        // empty list empties the display.
        adapter.show(MainActivity.notifications);
    }

    public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.Holder> {

        public final List<GetNotificationsModel> items = new ArrayList<>();

        public void show(List<? extends GetNotificationsModel> notifications) {
            // Clearing first replaces the rows instead of appending, and notifyDataSetChanged
            // redraws every row because no finer change is computed.
            items.clear();
            items.addAll(notifications);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            GetNotificationsModel notification = items.get(position);
            holder.text.setText(notification.getPushNotyDetailDescription());
            // The listener captures this row's notification, so rebinding a recycled holder
            // replaces it with the new item's.
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(getContext(), NotificationDetailActivity.class)
                    .putExtra("PushNotyDetailDescription", notification.getPushNotyDetailDescription())
                    .putExtra("PushNotyImage", notification.getPushNotyImage())
                    .putExtra("PushNotyURL", notification.getPushNotyURL())));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            /**
             * Looked up once per holder, so binding a row does not search the view tree again.
             */
            public final TextView text;

            public Holder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.notificationText);
            }
        }
    }
}

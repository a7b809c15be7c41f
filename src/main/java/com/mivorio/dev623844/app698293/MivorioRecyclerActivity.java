/*
 * Builds the tile screen after the base setup: the dashboard layout, a two-column grid, and an
 * adapter over getActivityNames. Each bound tile turns its name into a component in the app
 * package. It labels itself from that activity's manifest entry and starts the activity through
 * Navigator when tapped.
 */
package com.mivorio.dev623844.app698293;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A screen that lists other screens as tiles; a tap on a tile starts its screen. */
public abstract class MivorioRecyclerActivity extends MivorioActivity {
    /**
     * Set in onCreate after the base setup; null before that.
     */
    protected RecyclerView recyclerView;

    /**
     * Override to list names other than getActivityClasses; each name is a class name relative to
     * the package.
     */
    protected String[] getActivityNames() {
        return getActivityClasses();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run even when the base closed the screen, since finish only schedules
        // the close.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        recyclerView = findViewById(R.id.recycler);
        // Two is only the starting column count handed to the layout manager.
        recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, 2));
        recyclerView.setAdapter(new TileAdapter(getActivityNames()));
    }

    private final class TileAdapter extends RecyclerView.Adapter {
        private final String[] names;

        TileAdapter(String[] names) {
            this.names = names;
        }

        @Override
        public int getItemCount() {
            return names.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView tile = (TextView) holder.itemView;
            ComponentName component = new ComponentName(MivorioRecyclerActivity.this, getPackageName() + "." + names[position]);
            try {
                // The label is loaded from the manifest entry of that activity.
                tile.setText(getPackageManager().getActivityInfo(component, 0).loadLabel(getPackageManager()));
            } catch (PackageManager.NameNotFoundException e) {
                // An entry with no matching activity still gets a tile, which shows its raw name.
                tile.setText(names[position]);
            }
            // A fresh listener on each bind captures this position's component, so a recycled tile
            // never starts the screen it showed before.
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.start(MivorioRecyclerActivity.this, new Intent().setComponent(component));
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty subclass; onBindViewHolder casts itemView to
            // TextView, so the root of dashboard_tile must be one.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_tile, parent, false)) {
            };
        }
    }
}

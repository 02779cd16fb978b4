/*
 * Binds the shared static items list to rows of the mod_item layout, showing each mod's name and
 * loading its picture with Picasso. A tap starts the installer with the row's position as the
 * "position" extra, and the installer looks the mod up in the same static list, so that list must
 * keep its order between the tap and the lookup.
 */
package com.mods.common;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvivan.minecraft_hideandseek_mod.HideandSeekModsInstaller;
import com.obvivan.minecraft_hideandseek_mod.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/** The rows of the mod list, each with the mod's name and picture; a tapped row opens the installer at its position. */
public class ModsAdapter extends RecyclerView.Adapter<ModsAdapter.Holder> {
    /**
     * Static so the installer, started by a tap, can reach the list without it being passed;
     * ModListResponseListener replaces it whenever the list loads.
     */
    public static List<ModItem> items = new ArrayList<>();

    private final Context context;

    public ModsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.mod_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ModItem item = items.get(position);
        holder.name.setText(item.name);
        // With a null callback, a picture that fails to load just leaves the view without a
        // drawable.
        Picasso.get().load(item.imageUrl).into(holder.image, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Not static, so the click handler can use the adapter's context to start the installer.
     */
    public class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView image;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.modName);
            image = view.findViewById(R.id.modImage);
            // The position is read at the tap, not at binding, so it follows the row when the
            // holder is reused.
            view.setOnClickListener(clicked -> context.startActivity(
                    new Intent(context, HideandSeekModsInstaller.class).putExtra("position", getAdapterPosition())));
        }
    }
}

/*
 * Feeds a grid with one cell per video, showing a Glide thumbnail, its duration and one of two
 * marks depending on whether its position is chosen. Chosen state is a set of positions that the
 * screen changes through the add and remove calls. A click never changes it here; each click is
 * only forwarded to the listener with a type code. A separate list of chosen video objects is held
 * and handed out as is.
 */
package net.evtatec.image.picturelib.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;

import net.evtatec.image.picturelib.databinding.ListviewVideoChooseItemBinding;
import net.evtatec.image.picturelib.model.VideoMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Grid of videos with a selection mark on each.
 */
public class VideoChooseAdapter extends BaseAdapter {

    private final Context context;
    private final List<VideoMessage> videos = new ArrayList<>();
    /**
     * Holds positions, not videos, so a new list from setPictureList keeps the same positions
     * marked; insertion order is kept.
     */
    private final Set<Integer> chosen = new LinkedHashSet<>();
    /**
     * Handed out as this same list; nothing in the adapter adds to it.
     */
    private final ArrayList<VideoMessage> chosenVideos = new ArrayList<>();
    private int maxPictureCount = 1;
    private PictureChooseAdapter.ClickListener listener;

    public VideoChooseAdapter(Context context) {
        this.context = context;
    }

    public void setPictureList(List<VideoMessage> list) {
        videos.clear();
        // A null list leaves the grid empty.
        if (list != null) {
            videos.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setMaxPictureCount(int maxPictureCount) {
        this.maxPictureCount = maxPictureCount;
    }

    public void setListener(PictureChooseAdapter.ClickListener listener) {
        this.listener = listener;
    }

    /** The chosen videos; the screen adds to and removes from this same list. */
    public ArrayList<VideoMessage> getPictureChoosePath() {
        return chosenVideos;
    }

    public boolean contains(int position) {
        return chosen.contains(position);
    }

    public void addPictureChoose(int position) {
        chosen.add(position);
    }

    public void removePictureChoose(int position) {
        // On a Set this removes the boxed value, not an index; removing a position that is not
        // chosen does nothing.
        chosen.remove(position);
    }

    public int pictureChooseSize() {
        return chosen.size();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public VideoMessage getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListviewVideoChooseItemBinding binding;
        // A recycled row keeps its binding in its tag, so inflation runs only for new rows.
        if (convertView == null) {
            binding = ListviewVideoChooseItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ListviewVideoChooseItemBinding) convertView.getTag();
        }
        VideoMessage video = videos.get(position);
        Glide.with(context).load(Uri.fromFile(new File(video.getPath()))).into(binding.piVideoChooseItemImage);
        long s = video.getDuration();
        // The duration is treated as seconds: 125 shows as 02:05, and minutes are not folded into
        // hours, so 3700 shows as 61:40.
        binding.tvDuration.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
        boolean selected = chosen.contains(position);
        // Exactly one of the two marks is visible for each cell.
        binding.piVideoChooseItemSelect.setVisibility(selected ? View.VISIBLE : View.GONE);
        binding.piVideoChooseItemUnselect.setVisibility(selected ? View.GONE : View.VISIBLE);
        // Click listeners are set on every bind because rows are recycled and the position they
        // must report changes.
        binding.piVideoChooseItemImage.setOnClickListener(v -> click(1, position));
        binding.piVideoChooseItemUnselect.setOnClickListener(v -> click(2, position));
        binding.piVideoChooseItemSelect.setOnClickListener(v -> click(3, position));
        return convertView;
    }

    private void click(int type, int position) {
        if (listener != null) {
            listener.click(type, position);
        }
    }
}

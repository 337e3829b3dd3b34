/*
 * Sets up a RecyclerView as a horizontal list of user photos. The outer class keeps five
 * index-aligned photo lists and installs a horizontal LinearLayoutManager with an inner adapter.
 * Each bound item loads its URL with Picasso and hands all five lists plus its position to
 * InitImage.
 */
package com.application.vfeed.section.newsFeed.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.viewer.InitImage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class UserPhotosAdapter {


    /**
     * Stored by reference and read by the inner adapter at each bind; entries share indexes with
     * photos.
     */
    private ArrayList<String> photos;
    private ArrayList<String> photoTexts;
    private ArrayList<String> photoOwnerIds;
    private ArrayList<String> photoIds;
    private ArrayList<String> photoAlbumIds;

    public UserPhotosAdapter(RecyclerView horizontalCoverList, ArrayList<String> photos, ArrayList<String> texts,
                             ArrayList<String> ownersId, ArrayList<String> idsPhotos, ArrayList<String> albumId) {

        this.photos = photos;
        this.photoTexts = texts;
        this.photoOwnerIds = ownersId;
        this.photoIds = idsPhotos;
        this.photoAlbumIds = albumId;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(horizontalCoverList.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        horizontalCoverList.setLayoutManager(linearLayoutManager);
        UserPhotoRecyclerAdapter coverFlowAdapter = new UserPhotoRecyclerAdapter(photos);
        horizontalCoverList.setAdapter(coverFlowAdapter);
    }

    /**
     * A non-static inner class, so it reads the outer photo lists directly; its item count comes
     * from photos alone.
     */
    private class UserPhotoRecyclerAdapter extends RecyclerView.Adapter<UserPhotoRecyclerAdapter.ViewHolder> {
        private ArrayList<String> photos;

        public UserPhotoRecyclerAdapter(ArrayList<String> photos) {
            this.photos = photos;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_page_photo_item, parent, false);

            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Picasso loads the URL at this position, then InitImage receives the full lists
            // together with the same position.
            Picasso.get().load(photos.get(position)).into(holder.image);
            new InitImage().initImage(holder.image, photos, position,
                    photoTexts, photoOwnerIds, photoIds, photoAlbumIds);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView image;

            public ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);

            }
        }
    }
}

/*
 * Returns an empty RecyclerView and asks GetData for the first page, at offset 0, of documents
 * with this fragment's fixed type value. When that page arrives, the list is filled and scroll
 * paging starts.
 */
package com.application.vfeed.post.FragmentsDocs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentDocsImages extends Fragment {
    private int type = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        RecyclerView recyclerView = new RecyclerView(getActivity());
        GetData getData = new GetData(getActivity(), recyclerView, type);
        getData.getData(0, result -> {
            getData.initlistView(result);
        });
        return recyclerView;
    }
}

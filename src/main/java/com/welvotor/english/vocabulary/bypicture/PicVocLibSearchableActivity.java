/*
 * Both creation and each later intent for the running instance go through handleIntent. A search
 * restarts loader 0 with the query in its arguments. The CursorLoader queries PicVocSearchProvider
 * in the background, and onLoadFinished turns each row into a Voc and refills the list the adapter
 * shows. A picked suggestion skips the list: it opens the detail screen and closes this one at
 * once.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;

/**
 * Searchable screen of the word search. ACTION_SEARCH lists the words the search provider finds
 * for the query (word and meaning); a tapped word, or a suggestion picked in the search box
 * (ACTION_VIEW with CONTENT_URI/<id>), opens PicVocVocDetailActivity with that URI.
 */
public class PicVocLibSearchableActivity extends PicVocBaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    ListView lvWords;
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    ArrayList<Voc> vocs = new ArrayList<Voc>();
    ArrayAdapter<Voc> adapter;
    PicVocDataSource datasource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picvoc_activity_searchable);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only turns the provider's rows into words; the provider does the queries.
        datasource = new PicVocDataSource(this);

        lvWords = (ListView) findViewById(R.id.picvoc_search_list);
        // simple_list_item_2 has text1 and text2. The base getView fills text1 with the item's
        // toString, then both are overwritten with the word and the meaning parsed as HTML.
        adapter = new ArrayAdapter<Voc>(this, android.R.layout.simple_list_item_2, android.R.id.text1, vocs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(Html.fromHtml(vocs.get(position).getEn()));
                ((TextView) row.findViewById(android.R.id.text2)).setText(Html.fromHtml(vocs.get(position).getMean()));
                return row;
            }
        };
        lvWords.setAdapter(adapter);
        lvWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the same CONTENT_URI/<id> form that a suggestion carries, so both routes
                // open the detail screen alike.
                openWord(Uri.withAppendedPath(PicVocSearchProvider.CONTENT_URI,
                        String.valueOf(vocs.get(position).getId())));
            }
        });

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current; otherwise later reads would still see the intent that first
        // created the screen.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // A suggestion was picked: its data is already the word's URI.
            openWord(intent.getData());
            // Closing right after startActivity keeps this screen from staying under the detail
            // screen.
            finish();
        } else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            getSupportActionBar().setTitle(query);
            Bundle args = new Bundle();
            args.putString("query", query);
            // restartLoader, not initLoader, so a second query replaces the existing loader and
            // its results; initLoader would reuse it and ignore the new arguments.
            LoaderManager.getInstance(this).restartLoader(0, args, this);
        }
    }

    private void openWord(Uri uri) {
        Intent detail = new Intent(this, PicVocVocDetailActivity.class);
        detail.setData(uri);
        startActivity(detail);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The provider takes the query as the only selection argument.
        return new CursorLoader(getBaseContext(), PicVocSearchProvider.CONTENT_URI, null, null,
                new String[]{args.getString("query")}, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        vocs.clear();
        // The loader may hand the same cursor again, so reading starts from the first row.
        if (c != null && c.moveToFirst()) {
            do {
                vocs.add(datasource.cursorToVoc(c));
            } while (c.moveToNext());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The cursor the words came from is going away, so the list is emptied along with it.
        vocs.clear();
        adapter.notifyDataSetChanged();
    }
}

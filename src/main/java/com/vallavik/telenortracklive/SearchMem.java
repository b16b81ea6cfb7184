/*
 * Lists every member from MainActivity's three level lists so the user can search and pick one for
 * MapView's show spinner. onCreate joins the lists in level order and binds them to a
 * MyCustomAdapterSearchMem. A tap looks the member up in the joined list by the displayed name and
 * msisdn, then selects that index plus one on the spinner and closes. onCreateOptionsMenu wires
 * the menu's search field so each text change refilters the adapter.
 */
package com.vallavik.telenortracklive;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SearchMem extends Activity {

	MyCustomAdapterSearchMem exp_adapter;
	Context c;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchlistview);
		c=this;
		// get the listview
		ListView listView = (ListView) findViewById(R.id.lvsearchmem);

		// Creating custome adapter for list view
		ArrayList<Member> memlist = new ArrayList<Member>();
		// Levels are appended 1, 2, 3; the index found on tap is a position in this combined
		// order.
		memlist.addAll(MainActivity.memlist_l1);
		memlist.addAll(MainActivity.memlist_l2);
		memlist.addAll(MainActivity.memlist_l3);
		MapView.populateSpinner(MapView.show);
		exp_adapter = new MyCustomAdapterSearchMem(SearchMem.this,
				R.layout.searchlistview, memlist);

		// Adding adapter to listview
		listView.setAdapter(exp_adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {

				TextView name = (TextView) v.findViewById(R.id.listrowtext);
				TextView msisdn = (TextView) v.findViewById(R.id.listrowMSISDN);
				// Stays 0 if nothing matches, and a later match overwrites an earlier one, so
				// duplicates resolve to the last occurrence.
				int index = 0;
				for (int i = 0; i < memlist.size(); i++) {

					if (memlist.get(i).name.equals(name.getText().toString())
							&& memlist.get(i).msisdn.equals(msisdn.getText()
									.toString())) {
						index = i;
					}

				}

				// Pre-increment shifts past spinner position 0; e.g. a match at combined index 4
				// selects spinner position 5, and no match selects position 1.
				MapView.show.setSelection(++index);
				finish();

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.memlist, menu);
		final EditText txtSearch = (EditText) menu.findItem(R.id.search)
				.getActionView().findViewById(R.id.txt_search1);
		// Every keystroke passes the whole current text, not just the change, to filterData.
		txtSearch.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				System.out.println("Text [" + s + "]");

				exp_adapter.filterData(s.toString());

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

}

/*
 * Opens the country list through the main screen's btnyabanci button and checks that its rows show
 * the tumulkelerYerelDilde names in order. It then taps the last row and checks that the channel
 * list that opens holds only that country's rows.
 */
package com.zenrotor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.zenrotor.chinese.R;

import org.junit.Test;

public class AnaGrupActivityTest extends AppTest
{
	@Test
	public void countryListShowsTheNamesAndOpensACountrysChannels() throws Exception
	{
		MainListActivity main = startMain();
		main.findViewById(R.id.btnyabanci).performClick();
		AnaGrupActivity countries = next(main, AnaGrupActivity.class);

		String[] names = countries.getResources().getStringArray(R.array.tumulkelerYerelDilde);
		ListView rows = rows(countries);
		String[] shown = new String[rows.getCount()];
		for (int i = 0; i < shown.length; i++)
			shown[i] = ((TextView) rows.getChildAt(i).findViewById(R.id.textViewEntryText)).getText().toString().trim();
		assertArrayEquals(names, shown);

		int last = names.length - 1;
		rows.getChildAt(last).findViewById(R.id.textViewEntryText).performClick();
		// The two arrays are read in parallel: the tapped row shows the tumulkelerYerelDilde name,
		// and the query uses the tumulkelerStatik value at the same index, so both arrays must
		// keep the same order.
		String country = countries.getResources().getStringArray(R.array.tumulkelerStatik)[last];
		GrupActivityTest.assertAll(GrupActivityTest.assertShows(next(countries, GrupActivity.class),
				"ULKE = '" + country + "'"), "ULKE", country);
	}
}

package app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renroza.arrmangoalscore.model.DateModel;

import java.util.List;

import app.fragments.MatchesFragment;

public class DatePagerAdapter extends b.m.a.q {

    public final Context context;
    public List<DateModel> dates;

    public DatePagerAdapter(Context context, b.m.a.i fm, List<DateModel> dates) {
        super(fm);
        this.context = context;
        this.dates = dates;
    }

    @Override
    public Fragment b(int position) {
        String date = dates.get(position).date;

        Fragment fragment = new MatchesFragment();
        Bundle args = new Bundle();
        // Each page gets its position and its date string.
        args.putInt("section_number", position);
        args.putString("date",date);
        fragment.k(args);

        return fragment;
    }

    @Override
    public int a() {
        // Fixed at seven pages, so dates must hold at least seven entries, or b(int) and a(int)
        // index past its end.
        return 7;
    }

    @Override
    public CharSequence a(int position) {
        return dates.get(position).daystr;
    }
}

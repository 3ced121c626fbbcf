package uz.nisd.ussdmobildiler.companies;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.List;

import uz.nisd.ussdmobildiler.BaseActivity;
import uz.nisd.ussdmobildiler.R;
import uz.nisd.ussdmobildiler.Theme;
import uz.nisd.ussdmobildiler.model.Category;
import uz.nisd.ussdmobildiler.model.CategoryRow;
import uz.nisd.ussdmobildiler.model.Row;
import uz.nisd.ussdmobildiler.room.UssdRepository;

/**
 * A screen that lists the stored rows of the operator companyId, each its name and its code. A
 * screen started with a typeId shows its rows under that operator's categories of that type.
 */
public abstract class RowsActivity extends BaseActivity {

    protected UssdRepository repository;
    private LinearLayout list;

    protected abstract List<? extends Row> rows(int companyId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the views keep the
        // default theme.
        Theme.changeToTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setSupportActionBar(findViewById(R.id.list_toolbar));
        list = findViewById(R.id.list);
        repository = new UssdRepository(getApplication());

        // A missing extra gives 0, which lists only rows stored with company_id 0.
        int companyId = getIntent().getIntExtra("companyId", 0);
        List<? extends Row> rows = rows(companyId);
        // Without typeId, every row is shown with no headings.
        if (!getIntent().hasExtra("typeId")) {
            addRows(rows, -1);
            return;
        }
        // Each heading is followed by its own rows. Rows whose category is not of this type are
        // never shown.
        for (Category category : repository.category(companyId, getIntent().getIntExtra("typeId", 0))) {
            addText(category.name, R.style.TextAppearance_AppCompat_Title);
            addRows(rows, category.id);
        }
    }

    /** Adds the rows of the category categoryId, or every row when categoryId is -1. */
    private void addRows(List<? extends Row> rows, int categoryId) {
        // Any categoryId but -1 needs CategoryRow rows; otherwise the cast throws
        // ClassCastException.
        for (Row row : rows)
            if (categoryId == -1 || ((CategoryRow) row).category_id == categoryId)
                addText(row.name + "\n" + row.code, R.style.TextAppearance_AppCompat_Medium);
    }

    private void addText(String text, int appearance) {
        TextView view = new TextView(this);
        TextViewCompat.setTextAppearance(view, appearance);
        // Padding is in pixels, not dp.
        view.setPadding(32, 16, 32, 16);
        view.setText(text);
        list.addView(view);
    }
}

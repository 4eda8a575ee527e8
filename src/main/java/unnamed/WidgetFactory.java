package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface WidgetFactory {
    @NonNull
    Widget create(@NonNull Context context, @NonNull ViewScaleController parent);
}

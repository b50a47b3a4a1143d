package androidx.databinding;

/**
 * The application's merged data-binding mapper, which the Android Gradle plugin generated from the
 * app module's mapper; DataBindingUtil loads it by this name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velrono.qualityevaluation.DataBinderMapperImpl());
    }
}

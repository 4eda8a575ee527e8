/*
 * Annotation processor that accepts the options debug and verify; process claims nothing and
 * returns false, so other processors still see the annotations.
 */
package unnamed;

import com.google.common.collect.HashMultimap;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedOptions;
import javax.lang.model.element.TypeElement;

@SupportedOptions({"debug", "verify"})
public class MultimapProcessor extends AbstractProcessor {

    // HashMultimap stores each distinct key-value pair once, so duplicate pairs collapse.
    private com.google.common.collect.Multimap<String, String> entries = HashMultimap.create();

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        return false;
    }
}

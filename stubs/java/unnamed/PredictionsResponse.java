// Stand-in for the places library's FindAutocompletePredictionsResponse.
package unnamed;

import java.util.List;

public final class PredictionsResponse {
    private final List<PlacePrediction> predictions;

    PredictionsResponse(List<PlacePrediction> predictions) {
        this.predictions = predictions;
    }

    public List<PlacePrediction> getPredictions() {
        return predictions;
    }
}

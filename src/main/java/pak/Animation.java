/*
 * Steps through an array of frame indices, advancing at most one place each time checkSequence is
 * polled after 1000/fps milliseconds have passed.
 */
package pak;

public class Animation
{
private int[] sequence;
private int sequencePosition = 0;
private long lastTime;
private int fps=5;

    public Animation(int fps2) {
        fps=fps2;
    }

    public void setSequence(int[] seq)
    {
        sequence = seq;
        sequencePosition = 0;
    }

    public void resetSequence()
    {
        sequencePosition = 0;
    }

    public int checkSequence()
    {
        long currentTime = System.currentTimeMillis();
        // Integer division: fps 5 gives a gap of 200 ms and fps 8 gives 125 ms; fps 0 throws.
        if (currentTime - lastTime> 1000/fps){
            sequencePosition = (sequencePosition == sequence.length - 1)?0:sequencePosition+1;
            lastTime = currentTime;
        }
        return sequence[sequencePosition];
    }
    public int getFrame(int num)
    {
        return sequence[num];
    }
}
